package unnamed

/**
 * Device id details kept by DeviceIdHolder. No code reads any of them, so it has no members.
 */
class DeviceIdInfo
