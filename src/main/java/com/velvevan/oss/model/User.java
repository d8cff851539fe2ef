package com.velvevan.oss.model;

/**
 * 用户信息
 */
public class User {
    /** 用户ID */
    private String id;
    /** 显示名 */
    private String displayName;

    /**
     * Copies the id and display name from the parsed XML user at construction, so later changes to
     * that object are not seen here. A null argument throws NullPointerException.
     */
    public User(com.velvevan.oss.parser.model.User user) {
        this.id = user.getId();
        this.displayName = user.getDisplayName();
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
