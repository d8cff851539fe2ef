/*
 * Root mapping of a ServerSideEncryptionConfiguration document, in which each repeated Rule
 * element is read directly as a ServerSideEncryptionByDefault.
 */
package com.velvevan.oss.parser.model.encryption;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 桶的服务端加密配置
 */
@XmlRootElement(name = "ServerSideEncryptionConfiguration")
@XmlAccessorType(XmlAccessType.FIELD)
public class ServerSideEncryptionConfiguration {
    @XmlElement(name = "Rule")
    private List<ServerSideEncryptionByDefault> Rule;

    public List<ServerSideEncryptionByDefault> getRules() {
        // Returns an empty list when the document has no Rule element.
        return Rule == null ? Collections.emptyList() : Rule;
    }

    public void setRules(List<ServerSideEncryptionByDefault> rules) {
        Rule = rules;
    }
}
