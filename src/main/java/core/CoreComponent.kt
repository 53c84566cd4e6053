package core

/**
 * The analytics part's core component, as the post-initialize step names it.
 */
typealias CoreComponent = app.core.CoreComponent
