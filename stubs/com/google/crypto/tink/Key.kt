// Stand-in for Tink's key base class.
package com.google.crypto.tink

/**
 * This has no members, unlike Tink's Key, which declares getParameters, getIdRequirementOrNull and
 * equalsKey.
 */
abstract class Key
