// Replacement for the SDK's client logger service (https://logs.example/crpc): each method takes a POSTed request
// message (application/x-protobuf) whose field 1 repeats the batch's records, stores each record's bytes by method,
// and answers with an empty message. GET /crpc/ClientLoggerService/received/:method lists the stored batches, each
// a list of its records (base64).
const express = require('express');

const router = express.Router();
const METHODS = ['ReportLogEvents', 'ReportObservabilityData', 'ReportEvent', 'ReportTrace'];
const received = new Map(METHODS.map((m) => [m, []]));

// Reads a protobuf varint at offset; returns [value, next offset].
function varint(buf, at) {
  let value = 0, shift = 0, byte;
  do {
    if (at >= buf.length) throw Object.assign(new Error('truncated message'), { status: 400 });
    byte = buf[at++];
    value += (byte & 0x7f) * 2 ** shift;
    shift += 7;
  } while (byte & 0x80);
  return [value, at];
}

// The length-delimited values of field 1, in order; other fields are skipped.
function records(buf) {
  const out = [];
  let at = 0;
  while (at < buf.length) {
    let key, len;
    [key, at] = varint(buf, at);
    const wire = key % 8;
    if (wire === 0) [, at] = varint(buf, at);
    else if (wire === 1) at += 8;
    else if (wire === 5) at += 4;
    else if (wire === 2) {
      [len, at] = varint(buf, at);
      if (at + len > buf.length) throw Object.assign(new Error('truncated message'), { status: 400 });
      if (Math.floor(key / 8) === 1) out.push(buf.subarray(at, at + len));
      at += len;
    } else throw Object.assign(new Error(`wire type ${wire} not supported`), { status: 400 });
  }
  return out;
}

router.post('/crpc/ClientLoggerService/:method', express.raw({ type: 'application/x-protobuf', limit: '20mb' }), (req, res) => {
  const list = received.get(req.params.method);
  if (!list) return res.status(404).json({ ok: false, error: `no method ${req.params.method}` });
  const body = Buffer.isBuffer(req.body) ? req.body : Buffer.alloc(0);
  const batch = records(body);
  list.push(batch.map((r) => r.toString('base64')));
  console.log(`logs: ${req.params.method} stored ${batch.length} records (${body.length} bytes)`);
  res.type('application/x-protobuf').send(Buffer.alloc(0));
});

router.get('/crpc/ClientLoggerService/received/:method', (req, res) => {
  const list = received.get(req.params.method);
  if (!list) return res.status(404).json({ ok: false, error: `no method ${req.params.method}` });
  res.json({ ok: true, batches: list });
});

module.exports = router;
