package common

/** The id generator under the name the billboard's models import. */
typealias IdGenerator = util.IdGenerator
