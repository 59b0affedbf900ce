// Plain stand-in for the payments SDK's embedded-element configuration input.
package config

class EmbeddedConfigurationInput
