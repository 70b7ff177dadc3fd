package com.zalviren.carbon.model.entity.realtime;

/**
 * Same notice as for posts, sent for comments.
 */
public class CommentCreatedAtRealtime extends CreatedAtRealtime {
}
