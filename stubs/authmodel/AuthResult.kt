// Plain stand-in for Firebase Auth's sign-in result (a sign-in service), under the name some plugin code uses.
package authmodel

typealias AuthResult = auth.SignInResult
