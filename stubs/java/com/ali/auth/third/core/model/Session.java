// Stand-in for the Taobao account SDK (com.ali.auth, vendor SDK, not served): a signed-in
// Taobao session.
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String openId;
}
