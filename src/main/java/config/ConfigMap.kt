/*
 * Marks a mutable string-keyed map as usable as the backing store of a config.
 */
package config

interface ConfigMap : MutableMap<String, Any?>
