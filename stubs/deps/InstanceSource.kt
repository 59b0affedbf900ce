// The payments SDK's injection provider (inject.InstanceProvider) under another name.
package deps

typealias InstanceSource = inject.InstanceProvider
