// Stand-in for the Facebook SDK (not available here): the sharer and its result.
package com.facebook.share;

public class a_2 {

    public static class a_3 {
        private final String postId;

        public a_3(String postId) {
            this.postId = postId;
        }

        /** The id of the new post. */
        public String a() {
            return postId;
        }
    }
}
