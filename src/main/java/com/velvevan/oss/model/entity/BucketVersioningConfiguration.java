/*
 * Maps a VersioningConfiguration XML document to a status string and an MFA-delete string, and
 * exposes the MFA-delete string as a boolean.
 */
package com.velvevan.oss.model.entity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 桶的版本控制配置
 */
@XmlRootElement(name = "VersioningConfiguration")
@XmlAccessorType(XmlAccessType.FIELD)
public class BucketVersioningConfiguration {
    /** 版本控制状态：Enabled 或 Suspended */
    @XmlElement(name = "Status")
    private String Status;
    /** MFA删除：Enabled 或 Disabled */
    @XmlElement(name = "MfaDelete")
    private String MfaDelete;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * An exact, case-sensitive match: "enabled", "Disabled" or a missing element all give false.
     */
    public boolean isMfaDeleteEnabled() {
        return "Enabled".equals(MfaDelete);
    }

    /**
     * Always writes one of the two literal values, so a round trip through this setter and getter
     * keeps the flag.
     */
    public void setMfaDeleteEnabled(boolean mfaDeleteEnabled) {
        MfaDelete = mfaDeleteEnabled ? "Enabled" : "Disabled";
    }
}
