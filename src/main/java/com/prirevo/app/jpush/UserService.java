/*
 * Subclasses the JPush SDK's JCommonService without adding or overriding any behavior.
 */
package com.prirevo.app.jpush;

import cn.jpush.android.service.JCommonService;

public class UserService extends JCommonService {
}
