// The payments SDK's injection provider (InstanceProvider) under the name its factories take it by.
package inject

typealias InstanceSupplier = InstanceProvider
