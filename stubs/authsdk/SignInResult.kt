// Stand-in name for Firebase Auth's sign-in result (a sign-in service).
package authsdk

typealias SignInResult = auth.SignInResult
