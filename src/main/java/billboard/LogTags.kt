package billboard

/** The billboard's log tags under this package's name. */
typealias LogTags = app.billboard.LogTags
