package ir.dorravo.analytics

import ir.dorravo.UserIdController
import ir.dorravo.internal.AsyncRunner
import model.Channel
import model.Currency
import model.Gender

/**
 * These are static entry points. Except for the custom user id calls and setUserIdListener, each
 * call only hands an object to AsyncRunner and returns without waiting for it.
 */
open class MetrixAnalytics {
    companion object {
        @JvmStatic
        fun setUserIdListener(listener: UserIdListener) {
            // This listener is registered with UserIdController at once, on the calling thread.
            // The session listeners below are registered through AsyncRunner instead.
            UserIdController.addUserIdListener(listener::onUserIdReceived)
        }

        @JvmStatic
        fun setSessionNumberListener(listener: SessionNumberListener) {
            // Registration is queued, so this listener takes effect only once AsyncRunner runs it.
            AsyncRunner.execute(SessionNumberListenerRegistration(listener))
        }

        @JvmStatic
        fun setSessionIdListener(listener: SessionIdListener) {
            AsyncRunner.execute(SessionIdListenerRegistration(listener))
        }

        @JvmStatic
        fun newEvent(slug: String) {
            // This is the same as sending the event with null params.
            newEvent(slug, null)
        }

        @JvmStatic
        fun newEvent(slug: String, params: Map<String, Any>?) {
            // Params may be null. The event is built here but handled later on AsyncRunner.
            AsyncRunner.execute(CustomEvent(slug, params))
        }

        @JvmStatic
        fun newEventByName(name: String) {
            newEventByName(name, null)
        }

        @JvmStatic
        fun newEventByName(name: String, params: Map<String, Any>?) {
            AsyncRunner.execute(CustomEventByName(name, params))
        }

        @JvmStatic
        fun newRevenue(slug: String, amount: Double) {
            // Without a currency, the amount is recorded in Currency.IRR.
            newRevenue(slug, amount, Currency.IRR)
        }

        @JvmStatic
        fun newRevenue(slug: String, amount: Double, currency: Currency) {
            AsyncRunner.execute(RevenueEvent(slug, amount, currency))
        }

        @JvmStatic
        fun newRevenueByName(name: String, amount: Double) {
            // The currency defaults to Currency.IRR, as in newRevenue.
            newRevenueByName(name, amount, Currency.IRR)
        }

        @JvmStatic
        fun newRevenueByName(name: String, amount: Double, currency: Currency) {
            AsyncRunner.execute(RevenueEventByName(name, amount, currency))
        }
    }

    open class User {
        companion object {
            //region -- User --
            /**
             * Remove previously set custom Id from user.
             */
            @JvmStatic
            fun deleteUserCustomId() {
                // The stored id is cleared immediately on the calling thread. The event that
                // follows is only queued.
                UserIdController.clearCustomUserId()
                AsyncRunner.execute(ClearCustomIdEvent(""))
            }

            /**
             * @param customId Unique user identifier.
             */
            @JvmStatic
            fun setUserCustomId(customId: String) {
                // The controller is updated on the calling thread before the event is queued.
                UserIdController.setCustomUserId(customId)
                AsyncRunner.execute(ClearCustomIdEvent(customId))
            }
            //endregion

            //region -- Other User Attributes --
            /**
             * @param gender Gender of the user.
             */
            @JvmStatic
            fun setGender(gender: Gender) {
                AsyncRunner.execute(GenderEvent(gender))
            }

            /**
             * @param email Email of the user.
             */
            @JvmStatic
            fun setEmail(email: String) {
                AsyncRunner.execute(EmailEvent(email))
            }

            /**
             * @param hashedEmail Hashed e-mail of the user.
             */
            @JvmStatic
            fun setHashedEmail(hashedEmail: String) {
                AsyncRunner.execute(HashedEmailEvent(hashedEmail))
            }


            /**
             * @param phoneNumber user phone number
             */
            @JvmStatic
            fun setPhoneNumber(phoneNumber: String) {
                AsyncRunner.execute(PhoneNumberEvent(phoneNumber))
            }

            /**
             * @param hashedPhoneNumber hashed phone number of the user.
             */
            @JvmStatic
            fun setHashedPhoneNumber(hashedPhoneNumber: String) {
                AsyncRunner.execute(HashedPhoneNumberEvent(hashedPhoneNumber))
            }

            /**
             * @param firstName First name of the user.
             */
            @JvmStatic
            fun setFirstName(firstName: String) {
                AsyncRunner.execute(FirstNameEvent(firstName))
            }

            /**
             * @param lastName Last name of the user.
             */
            @JvmStatic
            fun setLastName(lastName: String) {
                AsyncRunner.execute(LastNameEvent(lastName))
            }

            /**
             * @param birthday Birthday of the user.
             */
            @JvmStatic
            fun setBirthday(birthday: Long?) {
                // A null birthday throws NullPointerException here on the calling thread, and no
                // event is queued.
                AsyncRunner.execute(BirthdayEvent(birthday!!))
            }

            /**
             * @param fcmToken FCM token of the user.
             */
            @JvmStatic
            fun setFcmToken(fcmToken: String) {
                AsyncRunner.execute(FcmTokenEvent(fcmToken))
            }

            /**
             * @param city Name of the user's city.
             */
            @JvmStatic
            fun setCity(city: String) {
                AsyncRunner.execute(CityEvent(city))
            }

            /**
             * @param country Name of the user's country.
             */
            @JvmStatic
            fun setCountry(country: String) {
                AsyncRunner.execute(CountryEvent(country))
            }

            /**
             * @param region Name of the user's region.
             */
            @JvmStatic
            fun setRegion(region: String) {
                AsyncRunner.execute(RegionEvent(region))
            }

            /**
             * @param locality Name of the user's locality.
             */
            @JvmStatic
            fun setLocality(locality: String) {
                AsyncRunner.execute(LocalityEvent(locality))
            }

            /**
             * User gets enabled in the specified [Channel].
             *
             * @param channel   The channel to enable for this user
             */
            @JvmStatic
            fun channelEnabled(channel: Channel) {
                AsyncRunner.execute(ChannelEnabledEvent(channel))
            }

            /**
             * User gets disabled in the specified [Channel].
             *
             * @param channel   The channel to disable for this user
             */
            @JvmStatic
            fun channelDisabled(channel: Channel) {
                AsyncRunner.execute(ChannelDisabledEvent(channel))
            }

            /**
             * Set custom attribute.
             *
             * @param key Name of custom attribute.
             *
             * @param value Value of the custom attribute.
             */
            @JvmStatic
            fun setCustomAttribute(key: String, value: Any) {
                // The value is passed on as any type, and nothing here checks or converts it.
                AsyncRunner.execute(CustomAttributeEvent(key, value))
            }
            //endregion
        }
    }
}
