// Stand-in name for the credential manager's Play-services status codes worth a retry: app.credentials.CredentialErrors.
package credentials

typealias RetryableStatusCodes = app.credentials.CredentialErrors
