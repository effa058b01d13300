// Stand-in for the Facebook SDK (out of reach here): the content of a link share and its builder.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Holds the builder's values in public fields, unlike the Facebook SDK, which keeps them private
 * behind getters such as getContentUrl.
 */
public class ShareLinkContent {
    public final String title;
    public final String description;
    public final Uri imageUrl;
    public final Uri contentUrl;

    ShareLinkContent(Builder builder) {
        title = builder.title;
        description = builder.description;
        imageUrl = builder.imageUrl;
        contentUrl = builder.contentUrl;
    }

    public static class Builder {
        String title;
        String description;
        Uri imageUrl;
        Uri contentUrl;

        public Builder setContentTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
