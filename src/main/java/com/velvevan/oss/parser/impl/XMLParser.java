/*
 * Converts between XML strings and JAXB-annotated classes, both for request bodies and for
 * response parsing. Each call creates a JAXBContext for the given class, and JAXB failures are
 * rethrown as OSSException.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.exception.OSSException;

import java.io.StringReader;
import java.io.StringWriter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * JAXB的XML与Java对象互转
 */
public class XMLParser {

    /**
     * 对象转XML
     * @param clazz 对象的类
     * @param object 对象
     * @return XML
     */
    public static String convertToXML(Class<?> clazz, Object object) {
        try {
            StringWriter writer = new StringWriter();
            // Output goes to an in-memory StringWriter, so the returned string is the complete
            // marshalled document.
            JAXBContext.newInstance(clazz).createMarshaller().marshal(object, writer);
            return writer.toString();
        } catch (JAXBException e) {
            throw new OSSException(e.getMessage(), e);
        }
    }

    /**
     * XML转对象
     * @param xml XML
     * @param clazz 对象的类
     * @return 对象
     */
    public static <T> T convertToJavaBean(String xml, Class<T> clazz) {
        try {
            // clazz.cast throws ClassCastException if the unmarshalled root is not an instance of
            // clazz.
            return clazz.cast(JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(new StringReader(xml)));
        } catch (JAXBException e) {
            throw new OSSException(e.getMessage(), e);
        }
    }
}
