// Plain stand-in for a Play-services fetch result (result.FetchResult); a type only.
package result

class FetchResult
