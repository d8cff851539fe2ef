/*
 * JAXB mapping of a ReplicationConfiguration document for a single rule: prefix, status and
 * history and deletion flags as raw strings, plus a nested Destination. BucketReplicationParser
 * reads it and converts the flag strings to Status constants, and the setters build the same shape
 * in code. Field access means JAXB binds the capitalised fields, not these accessors.
 */
package com.velvevan.oss.parser.model.bucketReplication;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 桶的跨区域复制规则
 */
@XmlRootElement(name = "ReplicationConfiguration")
@XmlAccessorType(XmlAccessType.FIELD)
public class BucketReplicationBean {
    @XmlElement(name = "Prefix")
    private String Prefix;
    /**
     * Kept as text so that unmarshalling accepts any value; conversion to an enum happens later in
     * the parser.
     */
    @XmlElement(name = "Status")
    private String Status;
    @XmlElement(name = "Destination")
    private DestinationConfig Destination;
    /**
     * Like Status, these flags stay strings until BucketReplicationParser converts them.
     */
    @XmlElement(name = "ReplicaHistory")
    private String ReplicaHistory;
    @XmlElement(name = "AllowDeletion")
    private String AllowDeletion;

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public DestinationConfig getDestination() {
        return Destination;
    }

    public void setDestination(DestinationConfig destination) {
        Destination = destination;
    }

    public String getReplicaHistory() {
        return ReplicaHistory;
    }

    public void setReplicaHistory(String replicaHistory) {
        ReplicaHistory = replicaHistory;
    }

    public String getAllowDeletion() {
        return AllowDeletion;
    }

    public void setAllowDeletion(String allowDeletion) {
        AllowDeletion = allowDeletion;
    }
}
