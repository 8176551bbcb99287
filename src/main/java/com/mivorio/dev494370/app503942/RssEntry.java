package com.mivorio.dev494370.app503942;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class RssEntry {
    String title;
    String guid;
    String link;
    String mediaLink;
    String description;
    String content;
    String pubDate;
    String updated;
    String thumb;
    String encoded;
    private String baseUrl;
    private String feedBaseUrl;
    boolean valid;
    boolean hasDate;
    boolean hasEnclosure;
    boolean fetched = false;
    String fetchedDate;
    String channelImage;      // URL for image
    ContentResolver resolver;
    long channelId;

    RssEntry(ContentResolver resolver, long channelId, boolean hasEnclosure, boolean fetched) {
        this.hasEnclosure = hasEnclosure;
        this.resolver = resolver;
        this.channelId = channelId;
        this.fetched = fetched;
        fetchedDate = DateUtils.getCurrentDate();
        reset();
        feedBaseUrl = "";
        channelImage = "";
    }

    public final void reset() {
        title = "";
        guid = "";
        link = "";
        mediaLink = "";
        thumb = "";
        description = "";
        content = "";
        pubDate = fetchedDate;
        updated = "";
        encoded = "";
        baseUrl = "";
        valid = true;
        hasDate = false;
    }

    public final void put(String key, String value) {
        if (key == "title") {
            title = value;
        } else if (key == "guid") {
            guid = value;
        } else if (key == "link") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }

            if (value != null) {
                if (!baseUrl.equals("") && value.indexOf("://") == -1) {
                    link = baseUrl + "/" + value;
                } else {
                    link = value;
                }
            }

            link = link.replaceAll(Character.toString('\u0000'), "");
            link = link.trim();
        } else if (key == "media_link") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }

            if (value != null) {
                if (!baseUrl.equals("") && value.indexOf("://") == -1) {
                    mediaLink = baseUrl + "/" + value;
                } else {
                    mediaLink = value;
                }
            }

            mediaLink = mediaLink.replaceAll(Character.toString('\u0000'), "");
        } else if (key == "description") {
            if (!description.equals("")) {
                description = description + " ";
            }

            description = description + value;
        } else if (key == "content") {
            if (!content.equals("")) {
                content = content + " ";
            }

            content = content + value;
        } else if (key == "pubdate") {
            hasDate = true;
            pubDate = DateUtils.parseDate(value);
        } else if (key == "updated") {
            hasDate = true;
            updated = DateUtils.parseDate(value);
        } else if (key == "thumb") {
            thumb = value;
        } else if (key == "encoded") {
            encoded = value;
        } else if (key == "xmlbase") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }

            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }

            if (value.indexOf("://") != -1) {
                baseUrl = value;
            } else if (baseUrl.equals("")) {
                if (!feedBaseUrl.equals("")) {
                    baseUrl = feedBaseUrl + "/" + value;
                } else {
                    baseUrl = value;
                }
            } else {
                baseUrl = baseUrl + "/" + value;
            }
        } else if (key == "feed_xmlbase") {
            // Drop a trailing file name such as "feed.xml" from the feed's base URL, not the host
            int lastSlash = value.lastIndexOf("/");
            int schemeEnd = value.indexOf("://");
            if (lastSlash != -1 && (schemeEnd == -1 || lastSlash > schemeEnd + 2) && value.indexOf(".", lastSlash) != -1) {
                value = value.substring(0, lastSlash);
            }

            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }

            feedBaseUrl = value;
        } else if (key == "channel_image") {
            channelImage = value;
        }

    }

    final boolean findThumb(String html) {
        boolean found = false;
        if (this.thumb == null || this.thumb.equals("")) {
            Document document = Jsoup.parse(html);
            if (document == null) {
                document = Jsoup.parseBodyFragment(html);
            }

            if (document != null) {
                Element image = document.select("img").first();
                if (image != null) {
                    this.thumb = image.attr("src");
                }
            }

            if (this.thumb != null && !this.thumb.equals("")) {
                found = true;
            }
        }

        return found;
    }
}
