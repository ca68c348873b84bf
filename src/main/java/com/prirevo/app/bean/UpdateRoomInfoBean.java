package com.prirevo.app.bean;

public class UpdateRoomInfoBean {
}
