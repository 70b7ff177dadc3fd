/*
 * An immutable event that carries the Post to show and a flag saying whether the comment input
 * should take focus. Both are fixed at construction.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Post;

public class OpenPostDetailEvent {

    private final Post post;
    private final boolean focusCommentInput;

    public OpenPostDetailEvent(Post post, boolean focusCommentInput) {
        this.post = post;
        this.focusCommentInput = focusCommentInput;
    }

    public Post getPost() {
        return post;
    }

    public boolean isFocusCommentInput() {
        return focusCommentInput;
    }
}
