/*
 * Lists the policy actions this code can emit. toJson writes each action's name string rather than
 * the constant name.
 */
package com.velvevan.oss.model.entity.policy;

/**
 * 策略中的操作
 */
public enum OSSActions {
    /** 读取对象 */
    GetObject("s3:GetObject");

    private final String actionName;

    OSSActions(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }
}
