// Plain stand-in for a library's default configuration, built by a lazy supplier.
package support

class DefaultConfig
