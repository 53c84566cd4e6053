package config

/**
 * The platform the host application is written with, sent in the "platform" header.
 */
enum class DevPlatformType {
    Android,
    Unity,
    Unknown,
    Invalid,
}
