// Stand-in for the Facebook SDK (out of reach here): the sharer and its result.
package com.facebook.share;

public class Sharer {

    public static class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
