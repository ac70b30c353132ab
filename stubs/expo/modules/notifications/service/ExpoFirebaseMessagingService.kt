// Stand-in for expo-notifications' messaging service: Expo's notification presentation is not
// here, so messages handed on to it get Firebase's default handling, which shows nothing.
package expo.modules.notifications.service

import com.google.firebase.messaging.FirebaseMessagingService

open class ExpoFirebaseMessagingService : FirebaseMessagingService()
