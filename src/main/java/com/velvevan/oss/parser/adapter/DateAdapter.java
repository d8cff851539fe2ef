/*
 * Converts timestamps between text with millisecond precision in UTC and Date, for use on JAXB
 * fields.
 */
package com.velvevan.oss.parser.adapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * ISO 8601（UTC，带毫秒）日期与Date的转换，如"2026-12-15T10:00:00.000Z"
 */
public class DateAdapter extends XmlAdapter<String, Date> {

    /**
     * Creates a new SimpleDateFormat on each call, because instances are not thread-safe and this
     * adapter may be shared.
     */
    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public Date unmarshal(String value) throws Exception {
        // Input that lacks the ".SSS" part or the literal Z throws ParseException.
        return format().parse(value);
    }

    @Override
    public String marshal(Date value) {
        return format().format(value);
    }
}
