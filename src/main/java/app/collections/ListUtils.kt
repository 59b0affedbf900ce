package app.collections

/** Reply lists (app.util.Replies) under the name some plugins call. */
typealias ListUtils = app.util.Replies
