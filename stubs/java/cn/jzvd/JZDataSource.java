// Stand-in for JiaoZiVideoPlayer with the maker's players (cn.jzvd, customised; not served):
// what a player plays: quality label -> URL (in order), the title, the chosen URL, headers and
// looping.
package cn.jzvd;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class JZDataSource {

    public int currentUrlIndex;
    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public String title = "";
    public HashMap<String, String> headerMap = new HashMap<>();
    public boolean looping = false;
    public Object[] objects;

    public JZDataSource(String url) {
        this(url, "");
    }

    public JZDataSource(String url, String title) {
        urlsMap.put("URL_KEY_DEFAULT", url);
        this.title = title;
    }

    public JZDataSource(LinkedHashMap<String, ? extends Object> urlsMap, String title) {
        this.urlsMap.putAll(urlsMap);
        this.title = title;
    }

    public Object getCurrentUrl() {
        return getValueFromLinkedMap(currentUrlIndex);
    }

    public String getCurrentKey() {
        return getKeyFromLinkedMap(currentUrlIndex);
    }

    public String getKeyFromLinkedMap(int index) {
        int i = 0;
        for (String key : urlsMap.keySet()) {
            if (i++ == index) {
                return key;
            }
        }
        return null;
    }

    public Object getValueFromLinkedMap(int index) {
        int i = 0;
        for (Map.Entry<String, Object> entry : urlsMap.entrySet()) {
            if (i++ == index) {
                return entry.getValue();
            }
        }
        return null;
    }

    public boolean containsTheUrl(Object url) {
        return url != null && urlsMap.containsValue(url);
    }
}
