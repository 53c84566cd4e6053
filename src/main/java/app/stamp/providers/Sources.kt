/*
 * Binds each device identifier to a StoredValueSource under a fixed key. The getter is passed as a
 * function reference, not as its current value.
 */
package app.stamp.providers

import app.device.Hardware
import app.device.SimInfo
import app.util.AdInfo
import ir.dorravo.StoredValueSource

class InstanceSource(hardware: Hardware) : StoredValueSource("imei", hardware::imei)

class MacAddressSource(hardware: Hardware) : StoredValueSource("macAddress", hardware::macAddress)

class AdResponseMapping(adInfo: AdInfo) : StoredValueSource("androidId", adInfo::androidId)

class ImsiSource(simInfo: SimInfo) : StoredValueSource("imsi", simInfo::imsi)

class SubscriberIdSource(simInfo: SimInfo) : StoredValueSource("subscriberId", simInfo::subscriberId)
