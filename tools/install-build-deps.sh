#!/bin/sh
# One-time machine setup for the Android-on-plain-Maven build (Debian bookworm, root).
# aapt = Android Asset Packaging Tool v1 (Android 10), android-framework-res = framework-res.apk (API 29)
# that aapt links against (-I). unzip is used to unpack AARs (Maven's dependency plugin has no 'aar' unarchiver).
set -e
apt-get update
DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends aapt android-framework-res unzip ffmpeg fonts-dejavu-core
