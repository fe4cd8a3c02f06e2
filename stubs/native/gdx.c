/* Stand-in for libGDX 0.9.9's native library where its natives-desktop has none (aarch64 Linux): pom.xml's
 * aarch64 profile builds it there only, as target/test-classes/libgdx.so, for the headless tests. Own code
 * from gdx-0.9.9.jar's native declarations, what their Java callers read back and the real x86 natives'
 * results; images by stb_image (libstb-dev). Implements just the natives the project's code reaches, the
 * ones bound under the headless tests on x86: Matrix4 mul, inv, prj(float[], float[], int, int, int);
 * BufferUtils copyJni(float[], Buffer, int, int), newDisposableByteBuffer, freeMemory; Gdx2DPixmap load
 * (getFailureReason for its errors), free, setBlend, setScale. Any other native of 0.9.9 is left out and
 * would throw UnsatisfiedLinkError on its first call. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#define STB_IMAGE_IMPLEMENTATION
#define STBI_NO_STDIO
#define STBI_NO_HDR
#define STBI_NO_LINEAR
#include <stb/stb_image.h>

#define M(r, n) JNIEXPORT r JNICALL Java_com_badlogic_gdx_math_Matrix4_##n
#define B(r, n) JNIEXPORT r JNICALL Java_com_badlogic_gdx_utils_BufferUtils_##n
#define P(r, n) JNIEXPORT r JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_##n
#define ENV JNIEnv *e, jclass k
#define CRIT(a) (*e)->GetPrimitiveArrayCritical(e, a, 0)
#define ADDR(b) ((char *)(*e)->GetDirectBufferAddress(e, b))
#define GETF(a, x) (*e)->GetFloatArrayRegion(e, a, 0, 16, x)

/* ---- Matrix4: float[16], column-major: row r, column c is m[r + 4c] */
#define A(r, c) m[(r) + 4 * (c)]
M(void, mul)(ENV, jobject ja, jobject jb) {
	float m[16], b[16], t[16];
	GETF(ja, m), GETF(jb, b);
	for (int i = 0; i < 16; i++)
		for (int j = t[i] = 0; j < 4; j++) t[i] += A(i % 4, j) * b[(i & 12) + j];
	(*e)->SetFloatArrayRegion(e, ja, 0, 16, t);
}
/* signed 3x3 minor without row r, column c (double: exact answers stay exact) */
static double cof(const float *m, int r, int c) {
	int R[3], C[3];
	for (int i = 0, a = 0, b = 0; i < 4; i++) {
		if (i != r) R[a++] = i;
		if (i != c) C[b++] = i;
	}
#define D2(i, j, k, l) ((double)A(R[i], C[j]) * A(R[k], C[l]) - (double)A(R[i], C[l]) * A(R[k], C[j]))
	double d = A(R[0], C[0]) * D2(1, 1, 2, 2) - A(R[0], C[1]) * D2(1, 0, 2, 2) + A(R[0], C[2]) * D2(1, 0, 2, 1);
	return (r + c) & 1 ? -d : d;
}
static double det(const float *m) { return A(0, 0) * cof(m, 0, 0) + A(0, 1) * cof(m, 0, 1) + A(0, 2) * cof(m, 0, 2) + A(0, 3) * cof(m, 0, 3); }
M(jboolean, inv)(ENV, jobject a) {
	float m[16], t[16];
	GETF(a, m);
	double d = det(m);
	if (d == 0) return 0;
	for (int i = 0; i < 16; i++) t[i] = cof(m, i / 4, i % 4) / d; /* adjugate */
	(*e)->SetFloatArrayRegion(e, a, 0, 16, t);
	return 1;
}
/* n 3-float vectors, stride floats apart: m * (v, 1) / w */
M(void, prj___3F_3FIII)(ENV, jobject jm, jobject jv, jint off, jint n, jint stride) {
	float m[16], *v;
	GETF(jm, m), v = CRIT(jv); /* no JNI calls while critical */
	for (float *p = v + off; n-- > 0; p += stride) {
		float x = p[0], y = p[1], z = p[2], w = A(3, 0) * x + A(3, 1) * y + A(3, 2) * z + A(3, 3);
		for (int r = 0; r < 3; r++) p[r] = (A(r, 0) * x + A(r, 1) * y + A(r, 2) * z + A(r, 3)) / w;
	}
	(*e)->ReleasePrimitiveArrayCritical(e, jv, v, 0);
}

/* ---- BufferUtils: copyJni(float[], Buffer, numFloats, offset) copies to the buffer's start */
B(void, copyJni___3FLjava_nio_Buffer_2II)(ENV, jobject src, jobject dst, jint n, jint o) {
	char *d = ADDR(dst), *s = CRIT(src);
	memcpy(d, s + o * 4, n * 4);
	(*e)->ReleasePrimitiveArrayCritical(e, src, s, JNI_ABORT);
}
B(jobject, newDisposableByteBuffer)(ENV, jint n) { return (*e)->NewDirectByteBuffer(e, calloc(n + 1, 1), n); }
B(void, freeMemory)(ENV, jobject b) { free(ADDR(b)); }

/* ---- Gdx2DPixmap. Formats 1 A, 2 LA, 3 RGB888, 4 RGBA8888: stb_image's channel counts, as many bytes a pixel.
 * Pixels go to Java as a direct ByteBuffer; nativeData = pointer, width, height, format */
P(jobject, load)(ENV, jlongArray nd, jobject data, jint off, jint len, jint req) { /* Pixmap asks for 0: as stored */
	int w, h, n, want = req < 5 ? req : -1;
	unsigned char *b = CRIT(data), *p = want < 0 ? 0 : stbi_load_from_memory(b + off, len, &w, &h, &n, want);
	(*e)->ReleasePrimitiveArrayCritical(e, data, b, JNI_ABORT);
	if (!p) return 0;
	jlong d[4] = {(intptr_t)p, w, h, want ? want : n};
	(*e)->SetLongArrayRegion(e, nd, 0, 4, d);
	return (*e)->NewDirectByteBuffer(e, p, (jlong)w * h * d[3]);
}
P(void, free)(ENV, jlong pm) { free((void *)(intptr_t)pm); }
P(jstring, getFailureReason)(ENV) { return (*e)->NewStringUTF(e, stbi_failure_reason() ? stbi_failure_reason() : "?"); }
/* nothing here draws, so blending and scaling have nothing to change */
P(void, setBlend)(ENV, jint b) {}
P(void, setScale)(ENV, jint s) {}
