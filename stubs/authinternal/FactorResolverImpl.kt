// Plain stand-in for Firebase Auth's multi-factor resolver (a sign-in service): the session of a sign-in waiting for its second factor.
package authinternal

import auth.FactorResolver

class FactorResolverImpl(@JvmField val session: Session) : FactorResolver {
    class Session(val appName: String, val uid: String)
}
