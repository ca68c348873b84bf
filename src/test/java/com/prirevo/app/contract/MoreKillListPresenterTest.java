/*
 * Starts a BackendServer, points the api.host system property at its URL, and calls
 * MoreKillListPresenter.getData with a view that records its callback. The test thread then pumps
 * the main looper until a result arrives or ten seconds pass, and checks the list's size and its
 * first goods id. tearDown clears the property before stopping the server, so no later test in the
 * same JVM reads a dead URL.
 */
package com.prirevo.app.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.MvpController;
import com.prirevo.app.bean.model.SearchPddPrdModel;
import com.prirevo.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The more-seckill presenter asks the backend stand-in for a page through RxManager and hands the
 * view the unwrapped list under its request type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibApplication.class)
public class MoreKillListPresenterTest {

    private BackendServer server;
    /**
     * Volatile so that writes made in the callbacks are seen by the polling loop.
     */
    private volatile Object received;
    private volatile int receivedType;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty("api.host", server.getUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("api.host");
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pageOfSeckillGoodsReachesTheViewUnwrapped() throws Exception {
        IAppStringContract.IView view = new IAppStringContract.IView() {
            @Override
            public void getDataSuccess(Object data, int type) {
                received = data;
                receivedType = type;
            }

            @Override
            public void onError(int type) {
                // An error stores a String, so the wait still ends, but the test then fails at the
                // type check or at the cast to List.
                received = "error " + type;
            }

            @Override
            public MvpController getMvpController() {
                return null;
            }
        };
        // positional arguments: page index, then page size
        new MoreKillListPresenter(view).getData(MoreKillListPresenter.TYPE_GET_MORE_KILL_LIST, "1", "2");
        long end = System.currentTimeMillis() + 10000;
        // If ten seconds pass with nothing received, received stays null and the asserts below
        // fail.
        while (received == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(MoreKillListPresenter.TYPE_GET_MORE_KILL_LIST, receivedType);
        List<SearchPddPrdModel> list = (List<SearchPddPrdModel>) received;
        // 2 matches the page size passed as the last argument to getData.
        assertEquals(2, list.size());
        assertNotNull(list.get(0).getGoodsId());
        assertFalse(list.get(0).getGoodsId().isEmpty());
    }
}
