/*
 * Builds a bucket policy from Statement objects and renders it as JSON text without a JSON
 * library. toJson first assembles nested LinkedHashMaps and lists, so keys come out in insertion
 * order. write then walks that tree recursively.
 */
package com.velvevan.oss.model.entity.policy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 桶策略
 */
public class Policy {
    /** 策略ID */
    private String id;
    /** 策略语句 */
    private Collection<Statement> statements = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Replaces the default empty list; passing null makes toJson throw NullPointerException.
     */
    public void setStatements(Collection<Statement> statements) {
        this.statements = statements;
    }

    /**
     * 转为策略JSON文本
     * @return JSON文本
     */
    public String toJson() {
        Map<String, Object> policy = new LinkedHashMap<>();
        // A fixed value that is always written first; "Id" follows it only when set.
        policy.put("Version", "2012-10-17");
        if (id != null) {
            policy.put("Id", id);
        }
        List<Object> list = new ArrayList<>();
        for (Statement s : statements) {
            Map<String, Object> statement = new LinkedHashMap<>();
            if (s.getId() != null) {
                statement.put("Sid", s.getId());
            }
            statement.put("Effect", s.getEffect().name());
            Map<String, List<String>> principals = new LinkedHashMap<>();
            // Groups principal IDs by provider, so Principal.All yields "Principal":{"AWS":["*"]}.
            s.getPrincipals().forEach(p -> principals.computeIfAbsent(p.getProvider(), k -> new ArrayList<>()).add(p.getId()));
            statement.put("Principal", principals);
            List<String> actions = new ArrayList<>();
            s.getActions().forEach(a -> actions.add(a.getActionName()));
            statement.put("Action", actions);
            List<String> resources = new ArrayList<>();
            s.getResources().forEach(r -> resources.add(r.getResource()));
            statement.put("Resource", resources);
            Map<String, Map<String, List<String>>> conditions = new LinkedHashMap<>();
            // Conditions that share a type and key merge into one value list. For example, two
            // StringNotLike aws:Referer conditions with values "a" and "b" give
            // {"StringNotLike":{"aws:Referer":["a","b"]}}.
            s.getConditions().forEach(c -> conditions.computeIfAbsent(c.getType(), k -> new LinkedHashMap<>())
                    .computeIfAbsent(c.getConditionKey(), k -> new ArrayList<>()).addAll(c.getValues()));
            // Condition is left out when empty, while Principal, Action and Resource are always
            // written, even as {} or [].
            if (!conditions.isEmpty()) {
                statement.put("Condition", conditions);
            }
            list.add(statement);
        }
        policy.put("Statement", list);
        StringBuilder json = new StringBuilder();
        write(json, policy);
        return json.toString();
    }

    /**
     * Maps become objects, any Collection becomes an array, and everything else becomes a quoted
     * string from toString. Backslashes are escaped before quotes, so the backslash added for a
     * quote is not doubled again. A null leaf throws NullPointerException.
     */
    private static void write(StringBuilder json, Object value) {
        if (value instanceof Map) {
            json.append('{');
            String separator = "";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.append(separator);
                write(json, entry.getKey());
                json.append(':');
                write(json, entry.getValue());
                separator = ",";
            }
            json.append('}');
        } else if (value instanceof Collection) {
            json.append('[');
            String separator = "";
            for (Object item : (Collection<?>) value) {
                json.append(separator);
                write(json, item);
                separator = ",";
            }
            json.append(']');
        } else {
            json.append('"').append(value.toString().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
    }
}
