// Stand-in for the V5KF customer chat SDK (com.v5kf.client, vendor SDK, not served):
// a chat message.
package com.v5kf.client.lib.entity;

public class V5Message {
}
