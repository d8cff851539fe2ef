package com.velvevan.oss.model;

/**
 * This class represents a bucket replication
 */
public class BucketReplication {

    private String targetBucketName;

    private String region;

    private String prefix;

    private Status status;

    /**
     * replicaHistory, allowDeletion and prefix start as null and are only filled in by their
     * setters.
     */
    private Status replicaHistory;

    private Status allowDeletion;

    /**
     * Constructs bucket copy information
     *
     * @param targetBucketName
     *            Copied bucket name
     * @param region
     *            The area to which the copy belongs
     * @param status
     *            Copy current status
     */
    public BucketReplication(String targetBucketName, String region, Status status) {
        // Only target bucket, region and status are set here. The other three fields stay null
        // until their setters are called.
        this.targetBucketName = targetBucketName;
        this.region = region;
        this.status = status;
    }

    /**
     * Sets the prefix of the object's key name to be copied
     *
     * @param prefix
     *            Prefix to set
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Gets the prefix of the object's key name to be copied
     *
     * @return Get the prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Sets the area to which the copy belongs
     *
     * @param region
     *            Set copy region
     */
    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Gets the area to which the copy belongs
     *
     * @return Get the area to which the copy belongs
     */
    public String getRegion() {
        return region;
    }

    /**
     * Sets the status of the copy
     *
     * @param status
     *            Status to set
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Get the current status of the copy
     *
     * @return Get the status of the copy
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Sets the name of the bucket to copy the object
     *
     * @param targetBucketName
     *            Set the copied bucket name
     */
    public void setTargetBucketName(String targetBucketName) {
        this.targetBucketName = targetBucketName;
    }

    /**
     * Gets the name of the bucket to copy the object
     *
     * @return Get the copied bucket name
     */
    public String getTargetBucketName() {
        return targetBucketName;
    }

    /**
     * Sets whether to enable copy history
     *
     * @param replicaHistory
     *            Set replication history state
     */
    public void setReplicaHistory(Status replicaHistory) {
        this.replicaHistory = replicaHistory;
    }

    /**
     * Gets status of replication history
     *
     * @return Get replication history state
     */
    public Status getReplicaHistory() {
        return replicaHistory;
    }

    /**
     * Gets the enable state of deletion
     *
     * @return Get the enable state of deletion
     */
    public Status getAllowDeletion() {
        return allowDeletion;
    }

    /**
     * Sets the enable state of deletion
     *
     * @param allowDeletion The enable state of deletion
     */
    public void setAllowDeletion(Status allowDeletion) {
        this.allowDeletion = allowDeletion;
    }

    /**
     * This class indicates the status of replication
     */
    public enum Status {

        /**
         * Each constant keeps a string equal to its own name, and toString returns that string.
         * "DisEnabled" is the spelling that is sent.
         */
        Enabled("Enabled"),
        DisEnabled("DisEnabled");

        String status;

        Status(String status) {
            this.status = status;
        }

        /**
         * Returns the stored string rather than relying on the default enum name. Renaming a
         * constant without changing its string keeps the value the same.
         */
        @Override
        public String toString() {
            return status;
        }
    }
}
