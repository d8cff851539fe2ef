/*
 * Holds one policy statement for Policy.toJson: a required effect plus lists of conditions,
 * actions, principals and resources.
 */
package com.velvevan.oss.model.entity.policy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 策略语句
 */
public class Statement {
    /** 语句ID */
    private String id;
    /** 效果 */
    private Effect effect;
    /** 条件 */
    private List<Condition> conditions = new ArrayList<>();
    /** 操作 */
    private List<OSSActions> actions = new ArrayList<>();
    /** 授权对象 */
    private List<Principal> principals = new ArrayList<>();
    /** 资源 */
    private List<Resource> resources = new ArrayList<>();

    /**
     * The effect is fixed here and has no setter. toJson writes Effect.name(), so Allow or Deny
     * appears verbatim, and a null effect throws NullPointerException there.
     */
    public Statement(Effect effect) {
        this.effect = effect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Effect getEffect() {
        return effect;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    public void setConditions(List<Condition> conditions) {
        this.conditions = conditions;
    }

    public List<OSSActions> getActions() {
        return actions;
    }

    /**
     * Replaces the list with a fixed-size Arrays.asList view. After any with* call, add on that
     * getter's list throws UnsupportedOperationException, whereas the default ArrayLists accept
     * it.
     */
    public Statement withActions(OSSActions... actions) {
        this.actions = Arrays.asList(actions);
        return this;
    }

    public List<Principal> getPrincipals() {
        return principals;
    }

    public Statement withPrincipals(Principal... principals) {
        this.principals = Arrays.asList(principals);
        return this;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public Statement withResources(Resource... resources) {
        this.resources = Arrays.asList(resources);
        return this;
    }

    /**
     * 语句效果
     */
    public enum Effect {
        Allow, Deny
    }
}
