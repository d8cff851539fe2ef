/*
 * Turns a version-listing HTTP response into a VersionListing. A successful body is read as text,
 * its root tag is rewritten to carry no namespace, and XMLParser binds it to VersionListingBean,
 * whose values are then copied field by field into the result. Ordinary versions and delete
 * markers arrive as two lists: delete markers are flagged, both lists are merged, and the merge is
 * sorted newest first. A failure to read the body becomes an OSSException, and for an unsuccessful
 * response ErrorParser builds the exception that is thrown.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.model.OSSVersionSummary;
import com.velvevan.oss.model.VersionListing;
import com.velvevan.oss.model.VersionListingBean;
import com.velvevan.oss.parser.ResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.Response;

public class VersionsParser implements ResponseParser<VersionListing> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public VersionListing parse(Response response) {
        if (response.isSuccessful()) {
            try {
                String versionMessage = response.body().string();
                // Removes the namespace attribute from the root tag so the text reaches the binder
                // with a plain ListVersionsResult root.
                versionMessage = versionMessage.replace("<ListVersionsResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">", "<ListVersionsResult>");
                VersionListingBean versionListingBean = XMLParser.convertToJavaBean(versionMessage, VersionListingBean.class);
                VersionListing versionListing = new VersionListing();
                // When binding yields no bean, the caller still gets an empty listing that is not
                // null.
                if(versionListingBean == null){
                    return versionListing;
                }
                versionListing.setBucketName(versionListingBean.getBucketName());
                List<String> prefixesList = new ArrayList<>();
                versionListingBean.getCommonPrefixes().forEach(commonPrefixes -> {
                    prefixesList.add(commonPrefixes.getPrefix());
                });
                versionListing.setCommonPrefixes(prefixesList);
                versionListing.setDelimiter(versionListingBean.getDelimiter());
                versionListing.setEncodingType(versionListingBean.getEncodingType());
                versionListing.setKeyMarker(versionListingBean.getKeyMarker());
                versionListing.setMaxKeys(versionListingBean.getMaxKeys());
                versionListing.setNextVersionIdMarker(versionListingBean.getNextVersionIdMarker());
                versionListing.setPrefix(versionListingBean.getPrefix());
                versionListing.setTruncated(versionListingBean.isTruncated());
                versionListing.setNextKeyMarker(versionListingBean.getNextKeyMarker());
                versionListing.setVersionIdMarker(versionListingBean.getVersionIdMarker());
                // Delete markers are flagged before the merge because, once they share a list with
                // ordinary versions, nothing else tells the two kinds apart.
                versionListingBean.getDeleteVersionSummaries().forEach(ossVersionSummary -> ossVersionSummary.setDeleteMarker(true));
                List<OSSVersionSummary> ossVersionSummaryList = new ArrayList<>();
                ossVersionSummaryList.addAll(versionListingBean.getVersionSummaries());
                ossVersionSummaryList.addAll(versionListingBean.getDeleteVersionSummaries());
                // Sorts by last-modified time, newest first, so entries modified at 9 and 5 come
                // out as 9 then 5. Because this stream sort is stable, ordinary versions stay
                // ahead of delete markers when their times are equal.
                List<OSSVersionSummary> sortedResult = ossVersionSummaryList.stream()
                        .sorted(Comparator.comparing(OSSVersionSummary::getLastModified).reversed())
                        .collect(Collectors.toList());
                versionListing.setVersionSummaries(sortedResult);
                return versionListing;
            } catch (IOException e) {
                throw new OSSException(e.getMessage(), e);
            }
        }
        throw errorParser.parseError(response);
    }
}
