package com.prirevo.app.bean.msg;

/**
 * 会员更新成功事件
 */
public class UserUpdateSuccessEvent {
}
