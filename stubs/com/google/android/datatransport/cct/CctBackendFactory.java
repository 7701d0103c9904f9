// Stand-in for the CCT transport backend's factory: the backend registry makes it from the manifest's meta-data; sending to Google's backend is not rebuilt.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
}
