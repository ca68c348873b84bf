// Stand-in for the V5KF customer chat SDK (com.v5kf.client, vendor SDK, not served):
// a control message (code, argument, text) such as a transfer to an agent.
package com.v5kf.client.lib.entity;

public class V5ControlMessage extends V5Message {

    private final int code;
    private final int argc;
    private final String argv;

    public V5ControlMessage(int code, int argc, String argv) {
        this.code = code;
        this.argc = argc;
        this.argv = argv;
    }

    public int getCode() {
        return code;
    }

    public int getArgc() {
        return argc;
    }

    public String getArgv() {
        return argv;
    }
}
