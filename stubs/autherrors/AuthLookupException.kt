// Stand-in for firebase_auth's error for an app whose auth cannot be looked up (Flutter plugin host code).
package autherrors

class AuthLookupException(cause: Throwable) : Exception(cause.message, cause)
