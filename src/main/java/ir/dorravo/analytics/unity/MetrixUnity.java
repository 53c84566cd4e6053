/*
 * Static bridge that Unity's C# side calls to reach MetrixAnalytics. Most methods pass their
 * arguments straight through. Currency and gender arrive as strings and are turned into enum
 * constants with valueOf. The three listener setters register callbacks that push results back to
 * Unity through UnitySendMessage, addressed to a GameObject named "MetrixManager". This class
 * keeps no state, and each listener setter creates a new anonymous listener on every call.
 */
package ir.dorravo.analytics.unity;

import com.unity3d.player.UnityPlayer;

import enums.Currency;
import enums.Gender;

import ir.dorravo.analytics.MetrixAnalytics;
import ir.dorravo.analytics.SessionIdListener;
import ir.dorravo.analytics.SessionNumberListener;
import ir.dorravo.analytics.UserIdListener;

import java.util.Iterator;
import java.util.Map;

public class MetrixUnity {
    public MetrixUnity() {
    }

    public static void deleteUserCustomId() {
        MetrixAnalytics.User.deleteUserCustomId();
    }

    public static void newEvent(String eventSlug) {
        MetrixAnalytics.newEvent(eventSlug);
    }

    public static void newEvent(String eventSlug, Map<String, Object> attrs) {
        MetrixAnalytics.newEvent(eventSlug, attrs);
    }

    public static void newEventByName(String eventName) {
        MetrixAnalytics.newEventByName(eventName);
    }

    public static void newEventByName(String eventName, Map<String, Object> attrs) {
        MetrixAnalytics.newEventByName(eventName, attrs);
    }

    public static void newRevenue(String eventSlug, double revenue) {
        MetrixAnalytics.newRevenue(eventSlug, revenue);
    }

    public static void newRevenueByName(String eventName, double revenue) {
        MetrixAnalytics.newRevenueByName(eventName, revenue);
    }

    public static void newRevenueByNameCurrency(String eventName, double revenue, String currencyString) {
        // Currency.valueOf needs the exact, case-sensitive constant name. An unknown name throws
        // IllegalArgumentException and null throws NullPointerException, both before the revenue
        // is passed on.
        MetrixAnalytics.newRevenueByName(eventName, revenue, Currency.valueOf(currencyString));
    }

    public static void newRevenueCurrency(String eventSlug, double revenue, String currencyString) {
        // The same enum lookup applies here, by slug instead of by name.
        MetrixAnalytics.newRevenue(eventSlug, revenue, Currency.valueOf(currencyString));
    }

    public static void setSessionIdListener() {
        MetrixAnalytics.setSessionIdListener(new SessionIdListener() {
            @Override
            public void onSessionIdChanged(String newSessionId) {
                // UnitySendMessage takes a target object name, a method name and one string
                // argument. The receiving C# script must therefore sit on an object named
                // MetrixManager and have a method SessionIDChangeListener.
                UnityPlayer.UnitySendMessage("MetrixManager", "SessionIDChangeListener", newSessionId);
            }
        });
    }

    public static void setSessionNumberListener() {
        MetrixAnalytics.setSessionNumberListener(new SessionNumberListener() {
            @Override
            public void onSessionNumberChanged(int sessionNumber) {
                // Concatenating with the empty string turns the int into decimal text, so 3
                // becomes "3", because UnitySendMessage can carry only strings.
                UnityPlayer.UnitySendMessage("MetrixManager", "SessionNumberChangeListener", sessionNumber + "");
            }
        });
    }

    public static void setUserAttributes(Map<String, Object> attributes) {
        // Each map entry becomes its own setCustomAttribute call. An empty map makes no calls, and
        // a null map throws NullPointerException.
        Iterator<String> iterator = attributes.keySet().iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            MetrixAnalytics.User.setCustomAttribute(key, attributes.get(key));
        }
    }

    public static void setUserBirthday(Long timestamp) {
        MetrixAnalytics.User.setBirthday(timestamp);
    }

    public static void setUserCity(String city) {
        MetrixAnalytics.User.setCity(city);
    }

    public static void setUserCountry(String country) {
        MetrixAnalytics.User.setCountry(country);
    }

    public static void setUserCustomId(String customId) {
        MetrixAnalytics.User.setUserCustomId(customId);
    }

    public static void setUserEmail(String email) {
        MetrixAnalytics.User.setEmail(email);
    }

    public static void setUserFirstName(String firstName) {
        MetrixAnalytics.User.setFirstName(firstName);
    }

    public static void setUserGender(String gender) {
        // Gender.valueOf fails the same way as the currency lookup on a name that does not match a
        // constant exactly.
        MetrixAnalytics.User.setGender(Gender.valueOf(gender));
    }

    public static void setUserHashedEmail(String hashedEmail) {
        MetrixAnalytics.User.setHashedEmail(hashedEmail);
    }

    public static void setUserHashedPhoneNumber(String hashedPhoneNumber) {
        MetrixAnalytics.User.setHashedPhoneNumber(hashedPhoneNumber);
    }

    public static void setUserIdListener() {
        MetrixAnalytics.setUserIdListener(new UserIdListener() {
            @Override
            public void onUserIdReceived(String userId) {
                // The received user ID reaches the OnReceiveUserIdListener method on MetrixManager
                // unchanged.
                UnityPlayer.UnitySendMessage("MetrixManager", "OnReceiveUserIdListener", userId);
            }
        });
    }

    public static void setUserLastName(String lastName) {
        MetrixAnalytics.User.setLastName(lastName);
    }

    public static void setUserLocality(String locality) {
        MetrixAnalytics.User.setLocality(locality);
    }

    public static void setUserPhoneNumber(String phoneNumber) {
        MetrixAnalytics.User.setPhoneNumber(phoneNumber);
    }

    public static void setUserRegion(String region) {
        MetrixAnalytics.User.setRegion(region);
    }
}
