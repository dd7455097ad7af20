// Stands in for the composer type the compiled code names pm (androidx.compose.runtime.Composer).
package unnamed

typealias pm = androidx.compose.runtime.Composer
