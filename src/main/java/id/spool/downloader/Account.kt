/*
 * Immutable value pairing a username with an avatar that may be null.
 */
package id.spool.downloader

data class Account(val username: String, val avatar: String?)
