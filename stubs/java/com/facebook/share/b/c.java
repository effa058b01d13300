// Stand-in for the Facebook SDK (not available here): the content of a link share and its builder.
package com.facebook.share.b;

import android.net.Uri;

public class c {
    public final String title;
    public final String description;
    public final Uri imageUrl;
    public final Uri contentUrl;

    c(a_2 builder) {
        title = builder.title;
        description = builder.description;
        imageUrl = builder.imageUrl;
        contentUrl = builder.contentUrl;
    }

    public static class a_2 {
        String title;
        String description;
        Uri imageUrl;
        Uri contentUrl;

        /** Sets the title. */
        public a_2 d(String title) {
            this.title = title;
            return this;
        }

        /** Sets the description. */
        public a_2 c(String description) {
            this.description = description;
            return this;
        }

        /** Sets the image. */
        public a_2 b(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /** Sets the link. */
        public a_2 a(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        /** Builds the content. */
        public c a() {
            return new c(this);
        }
    }
}
