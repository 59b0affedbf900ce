// Stand-in for the payments SDK's injection provider under its generic name: inject.InstanceProvider.
package inject

typealias ValueProvider<T> = InstanceProvider
